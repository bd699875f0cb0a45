#!/usr/bin/env bash
# The main source set (bound to generate-sources): a tree of symbolic links to every file of
# src/main/java and stubs/java, less the files that pom.xml's <excluded.sources> list names.
#
#   sources.sh <basedir> <outDir> "<excluded paths, relative to src/main/java, whitespace-separated>"
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
for dir in "$BASE/src/main/java" "$BASE/stubs/java"; do
  [ -d "$dir" ] && cp -rs "$dir/." "$OUT/"
done
n=0
for f in ${3:-}; do
  [ -e "$OUT/$f" ] || [ -L "$OUT/$f" ] || { echo "sources.sh: excluded file not found: $f" >&2; exit 1; }
  rm -rf "${OUT:?}/$f"; n=$((n+1))
done
echo "sources.sh: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files, $n excluded"
