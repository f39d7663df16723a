package responses

/**
 * The session that a token check fetches; its callers only pass it on inside an Async result.
 */
class FilterResponse
