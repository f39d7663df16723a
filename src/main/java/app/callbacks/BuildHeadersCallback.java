/*
 * Wraps a StandingsHeadersMapper so that invoke() passes it to the static buildHeaders and returns
 * that call's result.
 */
package app.callbacks;

import function.Invokable;

class BuildHeadersCallback implements Invokable {
    private final StandingsHeadersMapper mapper;
    
    public BuildHeadersCallback(final StandingsHeadersMapper mapper) {
        this.mapper = mapper;
    }
    
    @Override
    public Object invoke() {
        return StandingsHeadersMapper.buildHeaders(this.mapper);
    }
}
