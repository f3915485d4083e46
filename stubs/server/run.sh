#!/usr/bin/env bash
# Starts the stand-in store server (stubs/server) on https://localhost:8443, or on the port given
# as the first argument, with the build's self-signed localhost certificate.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java -cp "target/test-classes:$(cat target/classpath.txt)" storeserver.StoreServer \
    --port "${1:-8443}" --keystore target/tls/localhost.p12 --password changeit --data stubs/server/store-data.json
