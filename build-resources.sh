#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied out, puts their classes into target/classes, makes R for
# the app and each library with aapt, writes the resource package Robolectric loads and the
# test_config.properties that points Robolectric at it.
set -euo pipefail
framework="$1"
out=target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for file in "$out"/aar/*.aar; do
  aar="${file%.aar}/"
  rm -rf "$aar" && unzip -q -o "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && (cd "$out/classes" && jar xf "../../$aar/classes.jar")
  for lib in "$aar"libs/*.jar; do
    [ -f "$lib" ] && (cd "$out/classes" && jar xf "../../$lib")
  done
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
rm -rf "$out/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.fendalin
PROPS
