// Replacement for the app's backend, which can't be had: its state in memory (seeded from server/seed.json) and the work of each endpoint.
package server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * Holds the backend's data in memory, loaded once from the seed.json resource, and answers each
 * endpoint through handle, which maps the token to a user and dispatches on the route. Answers are
 * ordered maps with code 0 and a msg, plus a list, page, count or item; refusals throw Refused
 * instead. Paged routes cut results into pages of ten, likes and follows toggle per user, and a
 * reply or like adds a message that stays unread until its user fetches a page of that message
 * type. lastCode, banner and handle are synchronized, so calls run one at a time over the shared
 * maps.
 */
final class Store {
    static final int PAGE_SIZE = 10;
    private static final Logger LOG = Logger.getLogger("server");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A refusal: answered as code 500 with this message. */
    static final class Refused extends RuntimeException {
        Refused(String msg) { super(msg, null, false, false); }
    }

    static class Type { String id, parentId, typeName; int level; }
    static class Tag { String id, tagName, tagLogo, createTime; }
    static class Business { String id, businessName, businessPhone, businessLogo, address, remark, grade, latitude, longitude, createTime; }
    static class Deal {
        String id, businessId, typeId, cheapName, cheapUrl, cheapUrlDetail, detail, createTime;
        int cheapSort, lookCount, thumbsCount;
        double discount, nowPrice, oldPrice;
        List<String> tagIds = new ArrayList<>();
        transient Set<String> thumbs = new HashSet<>();
    }
    static class Banner { String id, titleName, pictureUrl, jumpType, activityUrl, triId, detail, startTime, endTime, createTime; int showSort; }
    static class SysMessage { String id, messageTitle, messageContent, createTime; }
    static class User { String id, phone, nickName, headUrl, gender, birthday, address, createTime, updateTime; }
    static class Comment {
        String id, cheapId, businessId, userId, commentContent, replyId = "", replyNickName = "", replyHeadUrl = "", replyCommentContent = "", grade, createTime;
        int thumbsCount;
        transient Set<String> thumbs = new HashSet<>();
    }
    /** A message to userId about their comment: messageType "1" a reply, "2" a like. */
    static class Message { String id, userId, messageType, fromUserId, cheapId, businessId, oldMessageContent, messageContent, createTime; boolean read; }
    private static class Seed { List<Type> types; List<Tag> tags; List<Business> businesses; List<Deal> deals; List<Banner> banners; List<SysMessage> sysMessages; List<User> users; List<Comment> comments; }

    private final Map<String, Type> types = new LinkedHashMap<>();
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    private final Map<String, Business> businesses = new LinkedHashMap<>();
    private final Map<String, Deal> deals = new LinkedHashMap<>();
    private final List<Banner> banners;
    private final List<SysMessage> sysMessages;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** Per user: followed businesses as "1:id" and tags as "2:id", in follow order. */
    private final Map<String, LinkedHashSet<String>> follows = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> collects = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;

    Store() {
        Seed seed;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("server/seed.json cannot be read", e);
        }
        seed.types.forEach(t -> types.put(t.id, t));
        seed.tags.forEach(t -> tags.put(t.id, t));
        seed.businesses.forEach(b -> businesses.put(b.id, b));
        seed.deals.forEach(d -> deals.put(d.id, d));
        seed.users.forEach(u -> users.put(u.id, u));
        seed.comments.forEach(c -> comments.put(c.id, c));
        seed.banners.sort(Comparator.comparingInt(b -> b.showSort));
        banners = seed.banners;
        sysMessages = seed.sysMessages;
    }

    synchronized String lastCode(String phone) { return codes.get(phone); }

    synchronized Banner banner(String id) {
        return banners.stream().filter(b -> b.id.equals(id)).findFirst().orElse(null);
    }

    /** Answers one endpoint (route = the path after the base, e.g. "app/cheap/page"); null for an unknown route. */
    synchronized Map<String, Object> handle(String route, Map<String, String> p, String token) {
        User me = users.get(tokens.get(token));
        boolean stale = !token.isEmpty() && me == null;
        switch (route) {
            case "app/sendMsg": return sendMsg(p.get("phone"));
            case "app/login": return login(p.get("phone"), p.get("code"));
            case "app/type/list": return ok("list", types.values().stream().map(this::type).collect(Collectors.toList()));
            case "app/banner/list": return ok("list", banners.stream().map(this::banner).collect(Collectors.toList()));
            case "app/sysMessage/list": return ok("list", reversed(sysMessages).stream().map(this::sysMessage).collect(Collectors.toList()));
            case "app/cheap/page":
                if (stale) throw new Refused("登录已失效，请重新登录");
                return ok("page", page(filter(p, d -> true), p, d -> deal(d, me, p, true)));
            case "app/cheap/concernPage": {
                Set<String> f = follows(need(me));
                return ok("page", page(filter(p, d -> f.contains("1:" + d.businessId) || d.tagIds.stream().anyMatch(t -> f.contains("2:" + t))), p, d -> deal(d, me, p, true)));
            }
            case "app/cheap/getById": return detail(p.get("id"), me, p);
            case "app/cheap/pageByTag": {
                Set<String> wanted = new HashSet<>(Arrays.asList(s(p, "tagIdList").split("[,\\s]+")));
                return related(p, d -> d.tagIds.stream().anyMatch(wanted::contains), me);
            }
            case "app/cheap/pageByBusiness": return related(p, d -> d.businessId.equals(s(p, "businessId")), me);
            case "app/cheap/pageByCollect":
                return ok("list", reversed(collects(need(me))).stream().map(deals::get).map(d -> collected(deal(d, me, p, false))).collect(Collectors.toList()));
            case "app/cheapThumbs/save": {
                Deal d = dealOf(p.get("cheapId"));
                boolean on = toggle(d.thumbs, need(me).id);
                d.thumbsCount += on ? 1 : -1;
                return msg(on ? "点赞成功" : "取消点赞成功");
            }
            case "app/userCollect/save": collects(need(me)).add(dealOf(p.get("cheapId")).id); return msg("收藏成功");
            case "app/userCollect/delete": collects(need(me)).remove(dealOf(p.get("cheapId")).id); return msg("取消收藏成功");
            case "app/userCollect/count": return count(collects(need(me)).size());
            case "app/tag/list": return ok("tagList", tags.values().stream().map(t -> tag(t, me)).collect(Collectors.toList()));
            case "app/tag/getById": return ok("tag", tag(Optional.ofNullable(tags.get(s(p, "tagId"))).orElseThrow(() -> new Refused("标签不存在")), me));
            case "app/business/list": return ok("businessList", businesses.values().stream().map(b -> business(b, me)).collect(Collectors.toList()));
            case "app/business/getById": return ok("business", business(businessOf(p.get("businessId")), me));
            case "app/tag/tagListByUserId": return ok("tagList", follows(need(me)).stream().map(this::followed).collect(Collectors.toList()));
            case "app/concernTag/save": {
                Tag t = Optional.ofNullable(tags.get(s(p, "tagId"))).orElseThrow(() -> new Refused("标签不存在"));
                return msg(toggle(follows(need(me)), "2:" + t.id) ? "关注成功" : "取消关注成功");
            }
            case "app/concernBusiness/save":
                return msg(toggle(follows(need(me)), "1:" + businessOf(p.get("businessId")).id) ? "关注成功" : "取消关注成功");
            case "app/cheapComment/page": return comments(c -> s(p, "cheapId").equals(c.cheapId), p, me);
            case "app/businessComment/page": return comments(c -> s(p, "businessId").equals(c.businessId), p, me);
            case "app/cheapComment/save": return comment(need(me), p, dealOf(p.get("cheapId")).id, null);
            case "app/businessComment/save": return comment(need(me), p, null, businessOf(p.get("businessId")).id);
            case "app/commentThumbs/save": return commentThumbs(need(me), p.get("commentId"));
            case "app/commentMessage/page": return readMessages(need(me), s(p, "messageType"), p);
            case "app/commentMessage/count": return count(unread(need(me), "1") + unread(me, "2"));
            case "app/commentMessage/commentIsRead": return count(unread(need(me), "1"));
            case "app/commentMessage/thumbsIsRead": return count(unread(need(me), "2"));
            case "app/user/info": return ok("user", user(need(me)));
            case "app/user/update": return updateUser(need(me), p);
            case "app/coupleBack/save": {
                User u = need(me);
                String text = s(p, "coupleBack");
                if (text.isEmpty()) throw new Refused("反馈内容不能为空");
                feedback.add(Map.of("userId", u.id, "coupleBack", text, "createTime", now()));
                LOG.info("feedback from user " + u.id + ": " + text);
                return msg("提交成功");
            }
            default: return null;
        }
    }

    // ---- login

    private Map<String, Object> sendMsg(String phone) {
        if (phone == null || !phone.trim().matches("\\d{11}")) throw new Refused("请输入正确的手机号码");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone.trim(), code);
        LOG.info("sendMsg: code for " + phone.trim() + " is " + code + " (no SMS is sent)");
        return msg("验证码已发送");
    }

    private Map<String, Object> login(String phone, String code) {
        phone = phone == null ? "" : phone.trim();
        if (code == null || !code.trim().equals(codes.get(phone))) throw new Refused("验证码错误");
        codes.remove(phone);
        String p = phone;
        User u = users.values().stream().filter(x -> x.phone.equals(p)).findFirst().orElseGet(() -> {
            User n = new User();
            n.id = newId();
            n.phone = p;
            n.nickName = "用户" + p.substring(p.length() - 4);
            n.headUrl = "img/head.png";
            n.gender = n.birthday = n.address = "";
            n.createTime = now();
            users.put(n.id, n);
            return n;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        Map<String, Object> m = msg("登录成功");
        m.put("token", token);
        m.put("expire", 86400);
        return m;
    }

    private User need(User me) {
        if (me == null) throw new Refused("请先登录");
        return me;
    }

    private Map<String, Object> updateUser(User u, Map<String, String> p) {
        for (String k : new String[]{"nickName", "headUrl", "gender", "birthday", "address"}) {
            if (!p.containsKey(k)) continue;
            String v = p.get(k);
            switch (k) {
                case "nickName": u.nickName = v; break;
                case "headUrl": u.headUrl = v; break;
                case "gender": u.gender = v; break;
                case "birthday": u.birthday = v; break;
                default: u.address = v;
            }
        }
        u.updateTime = now();
        Map<String, Object> m = msg("修改成功");
        m.put("user", user(u));
        return m;
    }

    // ---- deals

    /** The deals passing the shared filters of cheap/page and cheap/concernPage, sorted by orderBy. */
    private List<Deal> filter(Map<String, String> p, Predicate<Deal> scope) {
        String typeId = s(p, "typeId"), parentTypeId = s(p, "parentTypeId"), businessId = s(p, "businessId"), tagId = s(p, "tagId");
        String name = s(p, "cheapName").toLowerCase(Locale.ROOT);
        Double start = num(s(p, "startDiscount")), end = num(s(p, "endDiscount")), within = num(s(p, "distance"));
        Comparator<Deal> order;
        switch (s(p, "orderBy")) {
            case "new": order = Comparator.comparing((Deal d) -> d.createTime).reversed(); break;
            case "hot": order = Comparator.comparingInt((Deal d) -> d.lookCount + 10 * (d.thumbsCount + commentCount(d))).reversed(); break;
            default: order = Comparator.comparingDouble((Deal d) -> Optional.ofNullable(km(d, p)).orElse(0.0));
        }
        return deals.values().stream().filter(scope)
                .filter(d -> typeId.isEmpty() || typeId.equals(d.typeId))
                .filter(d -> parentTypeId.isEmpty() || parentTypeId.equals(d.typeId) || parentTypeId.equals(parentOf(d)))
                .filter(d -> businessId.isEmpty() || businessId.equals(d.businessId))
                .filter(d -> tagId.isEmpty() || d.tagIds.contains(tagId))
                .filter(d -> name.isEmpty() || d.cheapName.toLowerCase(Locale.ROOT).contains(name))
                .filter(d -> start == null || d.discount >= start)
                .filter(d -> end == null || d.discount <= end)
                .filter(d -> within == null || km(d, p) == null || km(d, p) <= within)
                .sorted(order.thenComparing(d -> d.id))
                .collect(Collectors.toList());
    }

    /** pageByTag / pageByBusiness: other deals than cheapId, nearest first, as a top-level list. */
    private Map<String, Object> related(Map<String, String> p, Predicate<Deal> which, User me) {
        List<Deal> found = deals.values().stream().filter(d -> !d.id.equals(s(p, "cheapId"))).filter(which)
                .sorted(Comparator.comparingDouble((Deal d) -> Optional.ofNullable(km(d, p)).orElse(0.0)).thenComparing(d -> d.id))
                .collect(Collectors.toList());
        return ok("list", page(found, p, d -> deal(d, me, p, false)).get("list"));
    }

    private Map<String, Object> detail(String id, User me, Map<String, String> p) {
        Deal d = dealOf(id);
        d.lookCount++;
        Map<String, Object> m = deal(d, me, p, false);
        m.put("isCollect", me != null && collects(me).contains(d.id) ? "1" : "2");
        m.put("tTags", d.tagIds.stream().map(tags::get).filter(Objects::nonNull).map(t -> tag(t, me)).collect(Collectors.toList()));
        return ok("cheap", m);
    }

    /** A deal as the app's list and detail models read it; isThumbs a boolean on the paged lists, "1"/"2" elsewhere. */
    private Map<String, Object> deal(Deal d, User me, Map<String, String> p, boolean booleanThumbs) {
        Business b = businesses.get(d.businessId);
        Type t = types.get(d.typeId);
        boolean liked = me != null && d.thumbs.contains(me.id);
        Double km = km(d, p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("cheapName", d.cheapName);
        m.put("cheapSort", d.cheapSort);
        m.put("cheapUrl", d.cheapUrl);
        m.put("cheapUrlDetail", d.cheapUrlDetail);
        m.put("detail", d.detail);
        m.put("businessId", b.id);
        m.put("businessName", b.businessName);
        m.put("businessPhone", b.businessPhone);
        m.put("businessLogo", b.businessLogo);
        m.put("address", b.address);
        m.put("latitude", b.latitude);
        m.put("longitude", b.longitude);
        m.put("distance", km == null ? "" : String.format(Locale.ROOT, "%.2f", km));
        m.put("typeId", d.typeId);
        m.put("typeName", t == null ? "" : t.typeName);
        m.put("parentTypeId", parentOf(d));
        m.put("discount", d.discount);
        m.put("startDiscount", "");
        m.put("endDiscount", "");
        m.put("nowPrice", d.nowPrice);
        m.put("oldPrice", d.oldPrice);
        m.put("lookCount", d.lookCount);
        m.put("thumbsCount", d.thumbsCount);
        m.put("commentCount", commentCount(d));
        m.put("isThumbs", booleanThumbs ? (Object) liked : liked ? "1" : "2");
        m.put("tagId", String.join(",", d.tagIds));
        m.put("tTags", d.tagIds.stream().map(tags::get).filter(Objects::nonNull).map(x -> x.tagName).collect(Collectors.joining(",")));
        m.put("jumpUrl", "");
        m.put("remark", "");
        m.put("status", "0");
        audit(m, d.createTime);
        return m;
    }

    private Map<String, Object> collected(Map<String, Object> m) {
        m.put("isCollect", "1");
        return m;
    }

    private String parentOf(Deal d) {
        Type t = types.get(d.typeId);
        return t == null ? "" : t.parentId;
    }

    private int commentCount(Deal d) {
        return (int) comments.values().stream().filter(c -> d.id.equals(c.cheapId)).count();
    }

    /** Kilometres from the sent latitude/longitude to the deal's business; null when none was sent. */
    private Double km(Deal d, Map<String, String> p) {
        Double lat = num(s(p, "latitude")), lon = num(s(p, "longitude"));
        Business b = businesses.get(d.businessId);
        if (lat == null || lon == null) return null;
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(Double.parseDouble(b.latitude));
        double dLa = la2 - la1, dLo = Math.toRadians(Double.parseDouble(b.longitude) - lon);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private Deal dealOf(String id) {
        Deal d = deals.get(id == null ? "" : id.trim());
        if (d == null) throw new Refused("优惠信息不存在");
        return d;
    }

    // ---- tags and businesses

    private Map<String, Object> tag(Tag t, User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("tagName", t.tagName);
        m.put("tagLogo", t.tagLogo);
        m.put("concernCount", followers("2:" + t.id));
        m.put("isConcern", me != null && follows(me).contains("2:" + t.id) ? "1" : "2");
        audit(m, t.createTime);
        return m;
    }

    private Map<String, Object> business(Business b, User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("businessName", b.businessName);
        m.put("businessPhone", b.businessPhone);
        m.put("businessLogo", b.businessLogo);
        m.put("address", b.address);
        m.put("remark", b.remark);
        m.put("latitude", b.latitude);
        m.put("longitude", b.longitude);
        List<Comment> own = comments.values().stream().filter(c -> b.id.equals(c.businessId)).collect(Collectors.toList());
        OptionalDouble grade = own.stream().filter(c -> num(c.grade) != null).mapToDouble(c -> num(c.grade)).average();
        m.put("grade", grade.isPresent() ? String.format(Locale.ROOT, "%.1f", grade.getAsDouble()) : b.grade);
        m.put("commentCount", own.size());
        m.put("thumbsCount", deals.values().stream().filter(d -> d.businessId.equals(b.id)).mapToInt(d -> d.thumbsCount).sum());
        m.put("concernCount", followers("1:" + b.id));
        m.put("isConcern", me != null && follows(me).contains("1:" + b.id) ? "1" : "2");
        audit(m, b.createTime);
        return m;
    }

    private Business businessOf(String id) {
        Business b = businesses.get(id == null ? "" : id.trim());
        if (b == null) throw new Refused("商家不存在");
        return b;
    }

    /** One entry of tagListByUserId: a followed business (tagType "1") or tag (tagType "2"). */
    private Map<String, Object> followed(String key) {
        String id = key.substring(2);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("tagType", key.substring(0, 1));
        if (key.startsWith("1:")) {
            m.put("tagName", businesses.get(id).businessName);
            m.put("tagLogo", businesses.get(id).businessLogo);
            audit(m, businesses.get(id).createTime);
        } else {
            m.put("tagName", tags.get(id).tagName);
            m.put("tagLogo", tags.get(id).tagLogo);
            audit(m, tags.get(id).createTime);
        }
        return m;
    }

    private int followers(String key) {
        return (int) follows.values().stream().filter(s -> s.contains(key)).count();
    }

    private LinkedHashSet<String> follows(User u) { return follows.computeIfAbsent(u.id, k -> new LinkedHashSet<>()); }

    private LinkedHashSet<String> collects(User u) { return collects.computeIfAbsent(u.id, k -> new LinkedHashSet<>()); }

    // ---- comments and messages

    private Map<String, Object> comments(Predicate<Comment> which, Map<String, String> p, User me) {
        List<Comment> found = reversed(comments.values()).stream().filter(which).collect(Collectors.toList());
        return ok("page", page(found, p, c -> comment(c, me)));
    }

    private Map<String, Object> comment(Comment c, User me) {
        User author = users.get(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("cheapId", c.cheapId == null ? "" : c.cheapId);
        m.put("businessId", c.businessId == null ? "" : c.businessId);
        m.put("userId", c.userId);
        m.put("nickName", author.nickName);
        m.put("headUrl", author.headUrl);
        m.put("commentContent", c.commentContent);
        m.put("replyId", c.replyId);
        m.put("replyNickName", c.replyNickName);
        m.put("replyHeadUrl", c.replyHeadUrl);
        m.put("replyCommentContent", c.replyCommentContent);
        m.put("grade", c.grade == null ? "" : c.grade);
        m.put("thumbsCount", c.thumbsCount);
        m.put("isThumbs", me != null && c.thumbs.contains(me.id) ? "1" : "2");
        audit(m, c.createTime);
        return m;
    }

    /** cheapComment/save and businessComment/save; a reply tells the replied-to user (messageType "1"). */
    private Map<String, Object> comment(User me, Map<String, String> p, String cheapId, String businessId) {
        String text = s(p, "commentContent");
        if (text.isEmpty()) throw new Refused("评论内容不能为空");
        Comment c = new Comment();
        c.id = newId();
        c.cheapId = cheapId;
        c.businessId = businessId;
        c.userId = me.id;
        c.commentContent = text;
        c.replyId = s(p, "replyId");
        c.replyNickName = s(p, "replyNickName");
        c.replyHeadUrl = s(p, "replyHeadUrl");
        c.replyCommentContent = s(p, "replyCommentContent");
        c.grade = num(s(p, "grade")) == null ? null : s(p, "grade");
        c.createTime = now();
        comments.put(c.id, c);
        if (!c.replyId.isEmpty()) {
            // The offer screen sends the replied-to comment's userId, the business screen its comment id.
            Comment target = comments.get(c.replyId);
            String to = target != null ? target.userId : users.containsKey(c.replyId) ? c.replyId : null;
            if (to != null) message(to, "1", me, c, target != null ? target.commentContent : c.replyCommentContent, text);
        }
        return msg("评论成功");
    }

    /** Toggles the user's like of a comment; a like tells the comment's author (messageType "2"). */
    private Map<String, Object> commentThumbs(User me, String commentId) {
        Comment c = comments.get(commentId == null ? "" : commentId.trim());
        if (c == null) throw new Refused("评论不存在");
        boolean on = toggle(c.thumbs, me.id);
        c.thumbsCount += on ? 1 : -1;
        if (on) message(c.userId, "2", me, c, c.commentContent, "");
        return msg(on ? "点赞成功" : "取消点赞成功");
    }

    private void message(String to, String type, User from, Comment about, String old, String text) {
        Message m = new Message();
        m.id = newId();
        m.userId = to;
        m.messageType = type;
        m.fromUserId = from.id;
        m.cheapId = about.cheapId;
        m.businessId = about.cheapId != null ? deals.get(about.cheapId).businessId : about.businessId;
        m.oldMessageContent = old;
        m.messageContent = text;
        m.createTime = now();
        messages.add(m);
    }

    /** commentMessage/page: the user's messages of one type, newest first; reading them clears their unread count. */
    private Map<String, Object> readMessages(User me, String type, Map<String, String> p) {
        List<Message> mine = reversed(messages).stream().filter(m -> m.userId.equals(me.id) && m.messageType.equals(type)).collect(Collectors.toList());
        Map<String, Object> answer = ok("page", page(mine, p, this::message));
        mine.forEach(m -> m.read = true);
        return answer;
    }

    private Map<String, Object> message(Message msg) {
        User from = users.get(msg.fromUserId);
        Deal d = msg.cheapId == null ? null : deals.get(msg.cheapId);
        Business b = businesses.get(msg.businessId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", msg.id);
        m.put("messageType", msg.messageType);
        m.put("replyName", from.nickName);
        m.put("replyHeadUrl", from.headUrl);
        m.put("messageContent", msg.messageContent);
        m.put("oldMessageContent", msg.oldMessageContent);
        m.put("commentChannel", d == null ? "1" : "2");
        m.put("cheapId", d == null ? "" : d.id);
        m.put("businessId", b.id);
        m.put("pictureUrl", d == null ? b.businessLogo : d.cheapUrl);
        m.put("name", d == null ? b.businessName : d.cheapName);
        m.put("nowPrice", d == null ? 0.0 : d.nowPrice);
        m.put("oldPrice", d == null ? 0.0 : d.oldPrice);
        m.put("isRead", msg.read ? "1" : "0");
        m.put("createTime", msg.createTime);
        return m;
    }

    private int unread(User me, String type) {
        return (int) messages.stream().filter(m -> m.userId.equals(me.id) && m.messageType.equals(type) && !m.read).count();
    }

    // ---- plain items

    private Map<String, Object> type(Type t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("parentId", t.parentId);
        m.put("typeName", t.typeName);
        m.put("level", t.level);
        return m;
    }

    private Map<String, Object> banner(Banner b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("titleName", b.titleName);
        m.put("pictureUrl", b.pictureUrl);
        m.put("jumpType", b.jumpType);
        m.put("activityUrl", b.activityUrl);
        m.put("triId", b.triId);
        m.put("detail", b.detail);
        m.put("showSort", b.showSort);
        m.put("bannerType", "1");
        m.put("status", "0");
        m.put("startTime", b.startTime);
        m.put("endTime", b.endTime);
        audit(m, b.createTime);
        return m;
    }

    private Map<String, Object> sysMessage(SysMessage s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("messageTitle", s.messageTitle);
        m.put("messageContent", s.messageContent);
        m.put("createTime", s.createTime);
        return m;
    }

    private Map<String, Object> user(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("phone", u.phone);
        m.put("nickName", u.nickName);
        m.put("headUrl", u.headUrl);
        m.put("gender", u.gender);
        m.put("birthday", u.birthday);
        m.put("address", u.address);
        audit(m, u.createTime);
        if (u.updateTime != null) m.put("updateTime", u.updateTime);
        return m;
    }

    // ---- helpers

    private static void audit(Map<String, Object> m, String createTime) {
        m.put("delFlag", "0");
        m.put("createBy", "admin");
        m.put("createTime", createTime);
        m.put("updateBy", "admin");
        m.put("updateTime", createTime);
    }

    /** Page pageNum (1-based, default 1) of 10, shaped like the app's page models. */
    private static <T> Map<String, Object> page(List<T> all, Map<String, String> p, java.util.function.Function<T, Map<String, Object>> item) {
        Double n = num(s(p, "pageNum"));
        int pageNum = n == null || n < 1 ? 1 : n.intValue();
        int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        List<Map<String, Object>> list = all.stream().skip((long) (pageNum - 1) * PAGE_SIZE).limit(PAGE_SIZE).map(item).collect(Collectors.toList());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNum", pageNum);
        m.put("pageSize", PAGE_SIZE);
        m.put("size", list.size());
        m.put("total", all.size());
        m.put("pages", pages);
        m.put("isFirstPage", pageNum == 1);
        m.put("isLastPage", pageNum >= pages);
        m.put("hasPreviousPage", pageNum > 1);
        m.put("hasNextPage", pageNum < pages);
        m.put("list", list);
        return m;
    }

    private static Map<String, Object> msg(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = msg("success");
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> count(int n) {
        Map<String, Object> m = msg("success");
        m.put("count", n);
        return m;
    }

    /** Adds or removes value; true when it is now in the set. */
    private static boolean toggle(Set<String> set, String value) {
        if (set.remove(value)) return false;
        set.add(value);
        return true;
    }

    private static <T> List<T> reversed(Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static Double num(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String newId() { return String.valueOf(nextId++); }

    private static String now() { return LocalDateTime.now().format(TIME); }
}
