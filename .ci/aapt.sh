#!/bin/bash
# Unpacks the support-library AARs onto the class path and makes R and the resource apk with Debian's aapt.
# Usage: aapt.sh <project dir> <target dir>
set -e
base="$1"; target="$2"
aars="$target/aars"; gen="$target/generated-sources/r"; classes="$target/classes"
mkdir -p "$gen" "$classes" "$target/res-config/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -q -o "$aar")
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$classes" && unzip -q -o "$jar" '*.class' || true); fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  unzip -p "$aar" classes.jar > "$aar.jar" && (cd "$target/test-classes" && unzip -q -o "$aar.jar" '*.class' || true)
done
extra="com.daltetia.frameexpansion"
for p in "${packages[@]}"; do extra="$extra:$p"; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  --custom-package com.daltetia.smartcall --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"
# the committed com.daltetia.smartcall.Manifest stands in place of the one aapt writes for its permission
rm -f "$gen/com/daltetia/smartcall/Manifest.java"
cat > "$target/res-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.daltetia.smartcall
PROPS
