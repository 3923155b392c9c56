#!/bin/bash
# Compiles src/main/res, with every library's res from android-libs, into the R classes and the
# resource APK that Robolectric loads (Debian's aapt1 against its framework-res.apk, API 29).
# The app's R is the full one; every library package (and com.elvetec.howaboutmom, which the data
# binding classes name) gets an R whose nested classes extend the app's, so all share one id per name.
set -e
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
libs=$root/android-libs/target/aars
out=$app/target
gen=$out/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$gen" "$out/assets"
mkdir -p "$gen" "$out/assets" "$out/test-classes/com/android/tools"

res=(-S "$root/src/main/res")
for dir in "$libs"/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$out/assets/"
done
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$out/assets/"

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" -A "$out/assets" -J "$gen" -F "$out/resources.ap_"

app_r=$gen/com/elvetec/R.java
sed -i 's/public static final class/public static class/' "$app_r"
types=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$app_r")
for package in $(cat "$libs/packages.txt") com.elvetec.howaboutmom; do
  dir=$gen/${package//.//}
  mkdir -p "$dir"
  {
    echo "package $package;"
    echo "public final class R {"
    for type in $types; do echo "    public static final class $type extends com.elvetec.R.$type {}"; done
    echo "}"
  } > "$dir/R.java"
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.elvetec
PROPS
