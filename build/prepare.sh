#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR on the class path
# (target/classes for main, target/test-classes for test-only ones), generates R with
# Debian's aapt from src/main/res and the AARs' res, and writes Robolectric's test config.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/aapt" "$t/aar/unpacked"

unpack() { # aar dir -> classes dir
  local aar="$1" out="$2" name u
  name="$(basename "$aar" .aar)"; u="$t/aar/unpacked/$name"
  if [ ! -d "$u" ]; then
    mkdir -p "$u"; (cd "$u" && unzip -qo "$aar")
  fi
  [ -f "$u/classes.jar" ] && (cd "$out" && unzip -qo "$u/classes.jar")
  for j in "$u"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && unzip -qo "$j"); done
  return 0
}

# React Native and two of its modules come from the npm registry, not from Maven.
npm="$t/npm"
if [ ! -f "$npm/.done" ]; then
  mkdir -p "$npm"
  (cd "$npm" && npm pack --silent react-native@0.55.4 react-native-linear-gradient@2.4.0 react-native-device-info@0.21.5 >/dev/null)
  for f in "$npm"/*.tgz; do mkdir -p "${f%.tgz}" && tar xzf "$f" -C "${f%.tgz}"; done
  touch "$npm/.done"
fi
mkdir -p "$t/aar/main"
cp "$npm"/react-native-0.55.4/package/android/com/facebook/react/react-native/0.55.4/react-native-0.55.4.aar \
  "$t/aar/main/com.facebook.react.react-native-0.55.4.aar"
cp "$npm"/react-native-device-info-0.21.5/package/android/build/outputs/aar/react-native-device-info-release.aar \
  "$t/aar/main/com.learnium.react-native-device-info-0.21.5.aar"

res=(); pkgs=()
for aar in "$t"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$t/classes"
  u="$t/aar/unpacked/$(basename "$aar" .aar)"
  case "$(basename "$aar")" in androidx.*|com.google.firebase.*) continue;; esac  # classes only
  [ -d "$u/res" ] && res+=(-S "$u/res")
  p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$u/AndroidManifest.xml" | head -1)"
  [ -n "$p" ] && pkgs+=("$p")
done
for aar in "$t"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$t/aar/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$t/test-classes"
done

# An optional resource overlay (the China build's values, Maven profile "cn") wins over src/main/res.
overlay=(); [ -n "${1:-}" ] && overlay=(-S "$base/$1")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra="com.dorrara.core:$(IFS=:; echo "${pkgs[*]}")"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  "${overlay[@]}" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" -I "$fw" \
  -J "$t/generated-sources/aapt" --extra-packages "$extra" -F "$t/app-resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app-resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.dorrara.dorrara
PROPS
