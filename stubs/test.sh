#!/usr/bin/env bash
# Builds the app and runs all its tests against the stand-in web server (stubs/run.sh), which
# answers from a copy of src/test/data that the tests may change while they run.
# Usage: bash stubs/test.sh [MAVEN ARGS...]
cd "$(dirname "$0")/.." || exit 1
rm -rf .stub-net/test-data && mkdir -p .stub-net && cp -r src/test/data .stub-net/test-data
exec bash stubs/run.sh .stub-net/test-data mvn -B test "$@"
