#!/usr/bin/env bash
# Lays out the sources the build compiles: src/main/java less the files named in excluded-sources.txt
# (first-commit files not in the build yet, one path a line, relative to src/main/java; # starts a comment),
# plus stubs/android (stand-ins for outside code that no registry serves).
# Usage: build-sources.sh <project root> <output dir>
set -euo pipefail
root=$1; out=$2
rm -rf "$out"; mkdir -p "$out"
( cd "$root/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort ) > "$out.all"
grep -v '^[[:space:]]*\(#\|$\)' "$root/excluded-sources.txt" | sed 's/[[:space:]]*$//' | sort -u > "$out.excluded" || true
comm -23 "$out.all" "$out.excluded" > "$out.list"
( cd "$root/src/main/java" && tar -cf - -T "$out.list" ) | ( cd "$out" && tar -xf - )
[ -d "$root/stubs/android" ] && cp -r "$root/stubs/android/." "$out/"
echo "build-sources: $(wc -l < "$out.list") of $(wc -l < "$out.all") first-commit files, plus stubs/android"
