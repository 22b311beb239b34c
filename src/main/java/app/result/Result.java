package app.result;

/**
 * Outcome of a call: SuccessResult with the data, ErrorResult with the server's code and message,
 * or ExceptionResult with what was thrown.
 */
public abstract class Result {
}
