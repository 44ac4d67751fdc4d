#!/bin/sh
# Links the app's resources with Debian's aapt (packages aapt and android-framework-res): R.java
# for the app and for each library that brings resources, and the resource package that
# Robolectric loads, named in com/android/tools/test_config.properties on the test class path.
# It also unpacks the AARs and the apklib that Maven copied (target/aar, target/aar-test for the
# tests) and puts their classes on the class path, since Maven puts no AAR there.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for a in $T/aar/*.aar $T/aar/*.apklib $T/aar-test/*.aar; do
	if [ -f "$a" ] && [ ! -d "$a.d" ]; then unzip -qo "$a" -d "$a.d"; fi
done
for j in $T/aar/*.d/classes.jar $T/aar/*.d/libs/*.jar; do
	if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
done
for j in $T/aar-test/*.d/classes.jar; do
	if [ -f "$j" ]; then unzip -qo "$j" -d $T/test-classes; fi
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
S="-S src/main/res"
P=""
for d in $T/aar/*.d; do
	if [ -d "$d/res" ]; then
		S="$S -S $d/res"
		P="$P:$(tr '\n' ' ' < $d/AndroidManifest.xml | sed 's/.*package="\([^"]*\)".*/\1/')"
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S \
	-I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
	-J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ixvafen.zhongshuojiaoyu
END
