package com.kx.cheapshopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the server replacement on loopback, the app pointed at it, and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("cheapshopping.base", server.baseUrl());
        }
    }

    /** Each test is a fresh start: utilcodex's SPUtils would keep the preferences of the test before. */
    @Before
    public void freshPreferences() throws Exception {
        java.lang.reflect.Field cache = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static com.zhy.http.okhttp.OkHttpUtils usualClient;

    /** For this test, requests whose path ends with one of paths reach the server 300 ms late, after the app's other answers. */
    protected static void answerLate(String... paths) throws Exception {
        answer(false, paths);
    }

    /** For this test, requests whose path ends with one of paths fail as a lost connection does. */
    protected static void answerFails(String... paths) throws Exception {
        answer(true, paths);
    }

    private static void answer(boolean fail, String... paths) throws Exception {
        okhttp3.OkHttpClient late = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
            if (java.util.Arrays.stream(paths).anyMatch(chain.request().url().encodedPath()::endsWith)) {
                if (fail) throw new java.io.IOException("connection lost");
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    throw new java.io.IOException(e);
                }
            }
            return chain.proceed(chain.request());
        }).build();
        java.lang.reflect.Constructor<com.zhy.http.okhttp.OkHttpUtils> make =
                com.zhy.http.okhttp.OkHttpUtils.class.getDeclaredConstructor(okhttp3.OkHttpClient.class);
        make.setAccessible(true);
        if (usualClient == null) usualClient = com.zhy.http.okhttp.OkHttpUtils.getInstance();
        instanceField().set(null, make.newInstance(late));
    }

    @org.junit.After
    public void usualAnswers() throws Exception {
        if (usualClient != null) instanceField().set(null, usualClient);
        usualClient = null;
    }

    private static java.lang.reflect.Field instanceField() throws Exception {
        java.lang.reflect.Field instance = com.zhy.http.okhttp.OkHttpUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        return instance;
    }

    /** What an adapter tells its list from now on: {rows inserted, whole-list changes}. */
    protected static int[] announced(androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
        int[] seen = new int[2];
        adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                seen[0] += count;
            }

            @Override
            public void onChanged() {
                seen[1]++;
            }
        });
        return seen;
    }

    /** The list's row for item first once the list reuses it for item second, as it does while scrolling. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static View reused(androidx.recyclerview.widget.RecyclerView list, Object first, Object second) throws Exception {
        com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter();
        int from = adapter.getData().indexOf(first) + adapter.getHeaderLayoutCount();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(from));
        adapter.bindViewHolder(row, from);
        // The list lets go of the row's last binding before it binds the row again.
        java.lang.reflect.Field binding = androidx.recyclerview.widget.RecyclerView.ViewHolder.class.getDeclaredField("mBindingAdapter");
        binding.setAccessible(true);
        binding.set(row, null);
        adapter.bindViewHolder(row, adapter.getData().indexOf(second) + adapter.getHeaderLayoutCount());
        return row.itemView;
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a user in at the server and stores the login as LoginActivity does. */
    protected String login(String phone) {
        post("app/sendMsg", "{\"phone\":\"" + phone + "\"}");
        String answer = post("app/login", "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone) + "\"}");
        String token = new com.google.gson.JsonParser().parse(answer).getAsJsonObject().get("token").getAsString();
        context().getSharedPreferences("kx", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("phone", phone).commit();
        return token;
    }

    /** A JSON POST to the server replacement, as the app sends them. */
    protected static String post(String path, String json) {
        return post(path, json, "");
    }

    /** The same, as the user whose token is given. */
    protected static String post(String path, String json, String token) {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "/" + path).header("token", token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json))
                .build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(context(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /** Runs what should end the app and returns the status it exits with. */
    @SuppressWarnings("removal")
    protected static int exitStatus(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // the app asked to exit
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }

    /** A real click, then a pass of the main looper (ButterKnife takes one click a pass). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The next activity that the given one started, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the latest toast, including utilcodex's own toast views. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        if (view != null) {
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) return message.getText().toString();
            List<String> texts = texts(view);
            if (!texts.isEmpty()) return texts.get(0);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of every shown TextView under a view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    protected static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
