#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths, runs aapt2 over their
# res and src/main/res, writes R (app and library packages) and the resource apk, and tells
# Robolectric where they are. Called by maven-antrun-plugin in generate-sources.
set -euo pipefail
target=$1
framework=$2
root=$(pwd)
aar=$target/aar
aapt=$target/aapt
mkdir -p "$aar/main" "$aar/test" "$aapt/libs" "$target/classes" "$target/test-classes" \
         "$target/generated-sources/aapt"

unpack() { # kind classes-dir
  local kind=$1 classes=$2 f name dir
  for f in "$target/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    dir=$aar/$kind/$name
    if [ ! -e "$dir/.unpacked" ] || [ "$f" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$f" -d "$dir"
      touch "$dir/.unpacked"
    fi
    if [ ! -e "$classes/.aar-$name" ]; then
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$j" ] && unzip -q -o "$j" -d "$classes" -x 'META-INF/*'
      done
      touch "$classes/.aar-$name"
    fi
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

# Compile each library's resources once.
libs=()
packages=()
for dir in "$aar"/main/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip=$aapt/libs/$name.zip
    if [ ! -e "$zip" ] || [ "$dir/.unpacked" -nt "$zip" ]; then
      aapt2 compile --dir "$dir/res" -o "$zip"
    fi
    libs+=(-R "$zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# The app's own resources, every build.
rm -f "$aapt/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$aapt/app.zip"

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$target/generated-sources/aapt"; mkdir -p "$target/generated-sources/aapt"
aapt2 link -I "$framework" \
  --manifest "$root/src/main/AndroidManifest.xml" \
  --auto-add-overlay \
  --java "$target/generated-sources/aapt" \
  --extra-packages "$extra" \
  "${assets[@]}" \
  -o "$aapt/resources.apk" \
  "${libs[@]}" -R "$aapt/app.zip"

rm -f "$target/generated-sources/aapt/com/melrodor/melrodor/Manifest.java"  # the project has its own
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$aapt/resources.apk
android_custom_package=com.melrodor.melrodor
PROPS
