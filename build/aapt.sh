#!/usr/bin/env bash
# Unpacks each AAR (which Maven leaves off the class path) into target/classes and links all
# resources with Debian's aapt: R.java for the app, every module's R package and every library
# package, and the resource APK that Robolectric loads.
set -euo pipefail
t=target
mkdir -p $t/classes $t/generated-sources/r
res=(-S src/main/res); pkgs=()
for a in $t/aar/*.aar; do
  d=$t/aars/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
done
# the R packages that the app's own modules import
pkgs+=(com.baijiayun.basic com.nj.baijiayun.module_common com.nj.baijiayun.module_exam com.nj.baijiayun.module_clazz
  com.baijiayun.hdjy.module_main com.baijiayun.hdjy.module_public com.baijiayun.hdjy.module_course
  com.baijiayun.hdjy.module_order com.baijiayun.hdjy.module_balance com.baijiayun.hdjy.module_user
  com.baijiayun.hdjy.module_books com.baijiayun.hdjy.module_library com.baijiayun.hdjy.module_teacher
  com.baijiayun.hdjy.module_favorites com.baijiayun.hdjy.module_community com.baijiayun.hdjy.module_down
  com.baijiayun.live.ui com.baijiayun.livecore com.baijiayun.videoplayer.core)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
EOT
