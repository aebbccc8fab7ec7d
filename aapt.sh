#!/usr/bin/env bash
# Unpacks the AARs that Maven copied under $1/aar, puts their classes on the classpath, and builds R and the
# resource APK with Debian's aapt from the app's res and assets and every AAR's res.
set -e
target=$1
unpack() { # unpack <aar folder> <classes destination>
    for aar in "$target/aar/$1"/*.aar; do
        dir=${aar%.aar}
        mkdir -p "$dir" "$2"
        (cd "$dir" && jar xf "$aar")
        (cd "$2" && jar xf "$dir/classes.jar")
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"
res=() packages=()
for dir in "$target"/aar/main/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
