#!/usr/bin/env bash
# Starts the app under Robolectric, its host here, against the stand-in web server.
# Usage: bash stubs/start.sh [LOCALE] [DATA_DIR]
#   LOCALE: en (default), ja, zh-CN, zh-TW, ko or vi; DATA_DIR: default stubs/example-data.
# Writes the screen to target/screen.png and prints the texts on it.
cd "$(dirname "$0")/.." || exit 1
exec bash stubs/run.sh "${2:-stubs/example-data}" mvn -B test -Dtest=StartApp -Dapp.locale="${1:-en}"
