#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unzips the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class path (target/classes; the test-only ones in
# target/test-classes), and has Debian's aapt make R and the resource table from src/main/res and
# the AARs' res/. Robolectric finds the manifest and the table through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=${1:-target}
mkdir -p $out/classes $out/test-classes/com/android/tools $out/generated-sources/r
res_args=()
packages=()
for aar in $out/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    case $name in
        monitor-*|espresso-*) classes=$out/test-classes ;;
        *) classes=$out/classes ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$classes" && rm -rf "$classes/META-INF"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J $out/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -F $out/resources.ap_ --extra-packages "$extra"
cat > $out/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$(cd $out && pwd)/resources.ap_
EOF
