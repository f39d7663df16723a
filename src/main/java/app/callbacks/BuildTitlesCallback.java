/*
 * Holds a StandingsHeadersMapper and, on invoke(), returns what the static buildTitles gives back
 * for that mapper.
 */
package app.callbacks;

import function.Invokable;

class BuildTitlesCallback implements Invokable {
    private final StandingsHeadersMapper mapper;
    
    public BuildTitlesCallback(final StandingsHeadersMapper mapper) {
        this.mapper = mapper;
    }
    
    @Override
    public Object invoke() {
        return StandingsHeadersMapper.buildTitles(this.mapper);
    }
}
