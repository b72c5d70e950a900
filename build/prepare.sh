#!/usr/bin/env bash
# Prepares the build: unpacks the AARs' classes where kotlinc, javac and surefire see them, links the
# app's and the AARs' resources with Debian's aapt into R and the resources APK Robolectric loads, and
# copies src/main/java less the files named in build/left-out.txt (or the list given as the second
# argument) into target/src, and stubs/ less stubs/server into target/stubs-src.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
LEFT_OUT=$(realpath -m "${2:-build/left-out.txt}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_R_PACKAGES="com.evtetra.integratedexperience.core:com.evtetra.integratedexperience.post:com.evtetra.integratedexperience.ui.theme:app:app.fullscreen:app.res:app.product.list:res:resources:historyui"

rm -rf "$T/src" "$T/stubs-src" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
mkdir -p "$T/src" "$T/stubs-src" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

(cd src/main/java && find . -type f \( -name "*.java" -o -name "*.kt" \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v '^\s*#' "$LEFT_OUT" | sed '/^\s*$/d' | sort > "$T/left-out.sorted" || true
comm -23 "$T/all-sources.txt" "$T/left-out.sorted" > "$T/in-build.txt"
(cd src/main/java && tar -cf - -T "$T/in-build.txt") | tar -xf - -C "$T/src"

# stubs/ less the server stand-in, which is a test source root of its own
mkdir -p stubs
(cd stubs && find . -type f \( -name "*.java" -o -name "*.kt" \) -not -path './server/*' | tar -cf - -T -) | tar -xf - -C "$T/stubs-src"

# the AARs are unpacked once for a given set of them
stamp=$( (ls -l "$T"/aar/*.aar; echo kotlin-modules; md5sum build/fix-res.py) | md5sum | cut -d' ' -f1)
fresh=0
if [ "$(cat "$T/aar-x/.stamp" 2>/dev/null)" != "$stamp" ]; then
    rm -rf "$T/aar-x" "$T/aar-classes" "$T/aar-test-classes"; mkdir -p "$T/aar-x"; fresh=1
fi

res_args=()
packages="$APP_R_PACKAGES"
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    if [ $fresh = 1 ]; then
        mkdir -p "$dir"
        unzip -qq -o "$aar" -d "$dir"
        # META-INF/*.kotlin_module stays: Kotlin finds a library's top-level functions (dp, padding, ...) through it
        dest="$T/aar-classes"
        case "$name" in androidx.test.*) dest="$T/aar-test-classes" ;; esac
        [ -f "$dir/classes.jar" ] && { unzip -qq -o "$dir/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' || [ $? = 11 ]; }
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' || [ $? = 11 ]; }; done
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    [ -n "$pkg" ] && packages="$packages:$pkg"
done

if [ $fresh = 1 ]; then
    python3 build/fix-res.py "$T/aar-x"
    echo "$stamp" > "$T/aar-x/.stamp"
fi
cp -r "$T/aar-classes/." "$T/classes/"
[ -d "$T/aar-test-classes" ] && cp -r "$T/aar-test-classes/." "$T/test-classes/"
mkdir -p src/main/res src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$packages" \
    -F "$T/app-resources.apk"
# aapt 1 has no navigation type: graphs in res/xml get R.navigation ids as well
python3 build/nav-ids.py src/main/res "$T/generated-sources/r"

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_merged_resources=$root/src/main/res
android_resource_apk=$T/app-resources.apk
android_custom_package=com.evtetra
PROPS
