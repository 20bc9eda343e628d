#!/usr/bin/env bash
# Starts the app in Robolectric from its manifest and prints/saves each screen (target/screens/).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@" \
  | grep -vE '^\[Robolectric\] WARN' || true
ls target/screens
