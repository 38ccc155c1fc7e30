#!/usr/bin/env bash
# Run by the build (exec-maven-plugin, generate-sources) after dependency:copy-dependencies put the
# AARs in target/aar (main scope) and target/aar-test (test scope).
#  - unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
#    target/test-classes), keeping META-INF/*.kotlin_module;
#  - compiles each AAR's res and src/main/res with aapt2 and links them against Debian's
#    framework-res.apk into target/resources.ap_, generating R classes into
#    target/generated-sources/r for the app, com.seltazo.dou and every library package;
#  - pins the ids of src/main/java/com/google/android/material/R$drawable.java (--stable-ids),
#    drops the drawable class from the generated Material R and checks R.txt holds every pinned id;
#  - writes com/android/tools/test_config.properties, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$PWD
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$ROOT/src/main/AndroidManifest.xml
RES=$ROOT/src/main/res
ASSETS=$ROOT/src/main/assets
PKG=com.beanprotected.securestable
DRAWABLES=$ROOT/src/main/java/com/google/android/material/R\$drawable.java
GEN=$T/generated-sources/r

rm -rf "$T/aar-x" "$T/flat" "$GEN"
mkdir -p "$T/aar-x" "$T/flat" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# Unzips an AAR, then its classes.jar and libs/*.jar into $2.
unpack() {
  local aar=$1 dest=$2 dir
  dir=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$dest"
  done
}

packages=()
overlays=()
for aar in "$T"/aar/*.aar; do
  unpack "$aar" "$T/classes"
  dir=$T/aar-x/$(basename "$aar" .aar)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/flat/$(basename "$aar" .aar).zip"
    overlays+=(-R "$T/flat/$(basename "$aar" .aar).zip")
  fi
done
for aar in "$T"/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

if [ -d "$RES" ]; then
  aapt2 compile --dir "$RES" -o "$T/flat/app.zip"
  overlays+=(-R "$T/flat/app.zip")   # app last: it wins over the libraries
fi

# Stable ids from Material's R$drawable.java: "<pkg>:drawable/<name> = 0x<id>".
grep -oE 'int [A-Za-z0-9_]+ = [0-9]+' "$DRAWABLES" \
  | awk -v p="$PKG" '{ printf "%s:drawable/%s = 0x%08x\n", p, $2, $4 }' > "$T/stable-ids.txt"

extra=$(printf '%s\n' "${packages[@]}" com.seltazo.dou | grep -vx "$PKG" | sort -u | paste -sd:)
assets=()
[ -d "$ASSETS" ] && assets=(-A "$ASSETS")

aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest "$MANIFEST" --auto-add-overlay \
  --java "$GEN" --extra-packages "$extra" --output-text-symbols "$T/R.txt" \
  --stable-ids "$T/stable-ids.txt" "${assets[@]}" "${overlays[@]}"

# Material's drawable ids come from src/main/java/.../R$drawable.java, not the generated R.
sed -i '/^  public static final class drawable {/,/^  }/d' "$GEN/com/google/android/material/R.java"
! grep -q 'class drawable' "$GEN/com/google/android/material/R.java" \
  || { echo "build-res.sh: drawable class left in Material's R" >&2; exit 1; }

# Every pinned id must hold in R.txt: a pinned name linked under another number, or a pinned
# number taken by another drawable, fails the build. Material 1.4.0 lacks a few newer drawables
# that R$drawable.java names (m3_* and the like): their ids stay reserved and unused, with a warning.
awk -v pins="$T/stable-ids.txt" '
  BEGIN { while ((getline l < pins) > 0) { split(l, f, " "); n = substr(f[1], index(f[1], "/") + 1)
          want[n] = f[3]; owner[f[3]] = n } }
  $1 == "int" && $2 == "drawable" { have[$3] = $4
          if ($3 in want && want[$3] != $4) { print "build-res.sh: drawable " $3 " is " $4 ", pinned " want[$3]; bad = 1 }
          if ($4 in owner && owner[$4] != $3) { print "build-res.sh: pinned id " $4 " taken by drawable " $3; bad = 1 } }
  END { for (n in want) if (!(n in have)) miss = miss " " n
        if (miss != "") print "build-res.sh: warning: no library defines these pinned drawables (ids kept free):" miss
        exit bad }' "$T/R.txt" >&2

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$PKG
EOF
echo "build-res.sh: linked $((${#overlays[@]} / 2)) resource sets; R for $PKG and $(tr -cd : <<<"$extra" | wc -c | xargs expr 1 +) more packages"
