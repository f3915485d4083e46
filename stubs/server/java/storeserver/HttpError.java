// Stand-in store server for the app's tests and manual runs: an error answered as {"error":..,"error_description":..}.
package storeserver;

final class HttpError extends RuntimeException {
    final int status;
    final String error;

    HttpError(int status, String error, String description) {
        super(description);
        this.status = status;
        this.error = error;
    }
}
