#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the AARs on the classpath,
# makes R with aapt from the app's and the libraries' resources, and tells Robolectric where
# the resources, manifest and assets are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" \
	"$target/generated-sources/r" "$target/res" "$target/aar-res"

root=$(pwd)
overlays=()
for aar in "$target"/aar/*.aar; do
	name=$(basename "$aar" .aar)
	work="$root/$target/aar-res/$name"
	rm -rf "$work" && mkdir -p "$work"
	(cd "$work" && jar xf "$root/$aar")
	if [ -f "$work/classes.jar" ]; then
		(cd "$target/classes" && jar xf "$work/classes.jar")
	fi
	case "$name" in
		core-1*|startup-runtime-*|work-runtime-*) overlays+=(-S "$work/res") ;;
	esac
done

aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
	-S src/main/res "${overlays[@]}" --auto-add-overlay -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -F "$target/res/resources.ap_" \
	--extra-packages com.allero.hymnapps:com.allero.library:androidx.core:androidx.startup:androidx.work
# com.allero.hymnapps.Manifest is the app's own source; aapt's copies stay out.
find "$target/generated-sources/r" -name Manifest.java -delete

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/res/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.allero.sdahymnal
PROPS
