#!/usr/bin/env bash
# Build step run by the pom before compiling: unpacks the AARs that Maven copied to $1/aars,
# puts their classes on the class path ($1/classes), compiles the app's res with every AAR's res
# through Debian's aapt into $1/app.apk and R.java, and writes Robolectric's test config.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
resargs=() pkgs=()
for a in "$out"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$out/aar/$n"
  unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$out/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 cannot read some newer forms: rewrite the unpacked copies only
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E '/<dimen [^>]*>[^<]*%[^<]*<\/dimen>/d' {} +
    find "$d/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
    resargs+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != com.kx.cheapshopping ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${resargs[@]}" -A "$base/src/main/assets" -I "$fw" -J "$out/generated-sources/r" -F "$out/app.apk"
r="$out/generated-sources/r/com/kx/cheapshopping/R.java"
sed -i 's/public static final class/public static class/' "$r"
# each library gets an R whose inner classes extend the app's
inner=$(sed -n 's/^    public static class \([a-z_]*\) {.*/\1/p' "$r")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  f="$out/generated-sources/r/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends com.kx.cheapshopping.R.$c {}"; done
    echo "}"; } > "$f"
done
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CFG
android_resource_apk=$out/app.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.kx.cheapshopping
CFG
