#!/usr/bin/env bash
# Unzips the AARs that Maven copied into target/aar, puts their classes on the build's class path
# (target/classes) and runs Debian's aapt over the app's resources and theirs, which writes the R
# classes (target/generated-sources/r) and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  case "$d" in */monitor) continue ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes 
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for j in $t/aar/*.jar; do unzip -qo "$j" -d $t/classes ; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.meldalin
P
# src/main/java holds the app's own Manifest class (its permission names); aapt's copy would clash.
rm -f $t/generated-sources/r/com/meldalin/Manifest.java
