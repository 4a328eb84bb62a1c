#!/usr/bin/env bash
# Unpacks the AARs that the build copied, puts their classes on the class path (target/classes;
# androidx.test's monitor in target/test-classes) and makes R (app and every AAR package) and the
# resource package Robolectric loads, with Debian's aapt.
# Usage: aars.sh AAR_DIR BUILD_DIR
set -euo pipefail
aars=$1; out=$2
cd "$(dirname "$0")/.."
res=(-S src/main/res); pkgs=()
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
for f in "$aars"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    case $d in */monitor*) cls="$out/test-classes" ;; *) cls="$out/classes" ;; esac
    [ -f "$d/classes.jar" ] && (cd "$cls" && jar xf "$d/classes.jar" && rm -rf META-INF module-info.class)
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$out/resources.ap_"
