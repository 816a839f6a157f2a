#!/bin/bash
# Unpacks the AARs, then builds R for the app and every unpacked AAR, and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")"
target=target
# Each AAR is unpacked once into its own folder; its jars' classes go into target/classes.
mkdir -p "$target/classes"
for file in "$target"/aar-files/*.aar; do
    aar="$target/aars/$(basename "$file" .aar)"
    [ -d "$aar" ] && continue
    mkdir -p "$aar" && (cd "$aar" && jar xf "$OLDPWD/$file")
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$target/classes" && jar xf "$OLDPWD/$jar")
    done
done
res=() packages=()
for aar in "$target"/aars/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -d "$aar/res" ] && [ -n "$package" ] && packages+=("$package")
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.daltetra.freefullmoviesdownloader
PROPS
