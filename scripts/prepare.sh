#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, compiles the resources with aapt into R
# and resources.ap_, and stages the sources that are not on build/excluded.txt.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-classes $T/aar $T/generated-sources/r $T/staged-src

# 1. AARs: classes into target/classes, res kept per AAR (adjusted for the old aapt)
pkgs=()

resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d $T/aar-classes >/dev/null 2>&1 || true; }
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d $T/aar-classes >/dev/null 2>&1 || true; }; done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
        -e 's#(<attr) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g'
    fi
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res"); [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

rm -f $T/aar-classes/META-INF/MANIFEST.MF
# the compiled classes start afresh each build from the AARs' classes
rm -rf $T/classes && cp -al $T/aar-classes $T/classes

# ids used anywhere before their definition: declare them all once
mkdir -p $T/ids-res/values
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res $T/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $T/ids-res/values/ids.xml

# 2. aapt: R for the app, the library modules whose R the code imports, and the AARs
extra=$(printf '%s\n' butterknife.runtime cn.bravalin.collapsecalendar com.bravalin.sdk com.bravalin.insaitlib com.bravalin.wheelpicker "${pkgs[@]}" | sort -u | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -S $T/ids-res \
  "${assets[@]}" -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

# 3. stage the sources that are in the build
rm -rf $T/staged-src && mkdir -p $T/staged-src
excl=$(mktemp)
grep -v '^\s*#' build/excluded.txt | sed '/^\s*$/d' | sort -u > "$excl" || true
( find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) ; ) | sort | comm -23 - "$excl" \
  | sed 's#^src/main/java/##' | (cd src/main/java && xargs -r cp --parents -t ../../../$T/staged-src)
if [ -d stubs ]; then (cd stubs && find . -type f -not -path './backend/*' -not -path './device/*' \( -name '*.java' -o -name '*.kt' \) | xargs -r cp --parents -t ../$T/staged-src); fi
rm -rf $T/staged-test && mkdir -p $T/staged-test
if [ -d src/test/java ]; then
  find src/test/java -type f -name '*.java' | sort | comm -23 - "$excl" \
    | sed 's#^src/test/java/##' | (cd src/test/java && xargs -r cp --parents -t ../../../$T/staged-test)
fi
rm -f "$excl"
echo "staged $(find $T/staged-src -type f | wc -l) source files"
