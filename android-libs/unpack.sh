#!/bin/bash
# Unpacks each AAR that copy-dependencies put in target/aar-files: its classes.jar and libs/*.jar
# into target/classes (so this module's jar carries them), its res/ and assets/ into
# target/aars/<name>/ for aapt, and its manifest package into target/aars/packages.txt.
# aapt1 can't read some aapt2-only syntax in the libraries' res: rewritten in place here.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes aars
extract() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }
for f in aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=aars/$name
  [ "$dir/.done" -nt "$f" ] && continue
  rm -rf "$dir"
  extract "$PWD/$f" "$dir"
  [ -f "$dir/classes.jar" ] && extract "$PWD/$dir/classes.jar" classes
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && extract "$PWD/$jar" classes; done
  rm -f "$dir/classes.jar"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.done"
done
for m in aars/*/AndroidManifest.xml; do
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
done | sort -u > aars/packages.txt
