#!/usr/bin/env bash
# Unpacks the AAR libraries (classes for the compilers, res/ for aapt), then has Debian's aapt make
# the R classes and the resource apk that Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar-x" "$T/generated-sources/r"
res_args=() packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes"
    done
    touch "$dir"
  fi
  # androidx (for utilcode) repeats the support library's resources: its R classes take the same ids
  case "$name" in androidx.*) ;; *)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi ;;
  esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# R classes of the app's other packages that the code imports
packages+=(com.jalrarix.aizuna com.jalrarix.gjlibrary)
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --custom-package com.jalrarix.rent --extra-packages "$extra"
# the first commit holds its own Manifest class; aapt's copy would stand twice
rm -f "$T/generated-sources/r/com/jalrarix/rent/Manifest.java"
# the backend stand-in's HTTPS key (analytics collector on port 443); the tests trust it (pom.xml)
[ -f "$T/stubserver-tls.p12" ] || keytool -genkeypair -keystore "$T/stubserver-tls.p12" -storetype PKCS12 -storepass stubserver \
  -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stubserver -ext "SAN=$(seq -s, -f ip:127.0.0.%g 1 40)" 2>/dev/null
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath "$T")/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.jalrarix.rent
PROPS
