#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (target/aars.txt), puts their classes on the class paths and links
# the app's and the AARs' resources with Debian's aapt: R classes and the binary resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/aars" "$T/generated-sources/r" "$T/no-sourcepath"

rank() { # a library's res goes before the libraries it depends on
  case "$1" in
    *material*) echo 0 ;; *constraintlayout*|*banner*|*butterknife*) echo 1 ;;
    *appcompat-resources*) echo 4 ;; *appcompat*) echo 3 ;; *core-1*) echo 8 ;; *) echo 5 ;;
  esac
}

pkgs=(); resargs=()
IFS=: read -ra aars < "$T/aars.txt" || true
for aar in $(for a in "${aars[@]}"; do echo "$(rank "$(basename "$a")") $a"; done | sort -n | cut -d' ' -f2); do
  name=$(basename "$aar" .aar); dir="$T/aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    dest="$T/classes"; case "$aar" in */androidx/test/*|*/org/robolectric/*) dest="$T/test-classes" ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dir/res" | sed 's#@+id/##' | sort -u || true)
      mkdir -p "$dir/res/values"
      { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
        for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done
        echo '</resources>'; } > "$dir/res/values/zz_aar_ids.xml"
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ]; then
    resargs+=(-S "$dir/res")
    pkgs+=("$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

extra=$(printf '%s\n' valvaria.library.selectcarstyle com.minovel.vinlibrary "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.apk" --extra-packages "$extra"
# butterknife's R2: the same ids as the library's R
r=$T/generated-sources/r/valvaria/library/selectcarstyle
sed -e 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"
