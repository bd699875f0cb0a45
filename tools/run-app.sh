#!/usr/bin/env bash
# Starts the app under Robolectric and writes its window: target/screens/NAME.png and NAME.txt.
#   tools/run-app.sh                                  the manifest's launcher activity
#   tools/run-app.sh .SettingsActivity                a named activity (.X = com.elrotor.X)
#   tools/run-app.sh .X uri=https://host/path key=value ...   with a data URI and extras
set -euo pipefail
cd "$(dirname "$0")/.."
args=(); extras=()
if [ $# -gt 0 ] && [[ $1 != *=* ]]; then args+=("-Dactivity=$1"); shift; fi
for a in "$@"; do
  case $a in uri=*) args+=("-Duri=${a#uri=}") ;; *) extras+=("$a") ;; esac
done
[ ${#extras[@]} -eq 0 ] || args+=("-Dextras=$(IFS=,; echo "${extras[*]}")")
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false "${args[@]}"
ls -1 target/screens/
