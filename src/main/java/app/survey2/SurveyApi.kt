/*
 * Survey calls: embed always reports its results through a required callback, while displayed and
 * dismissed report a survey event and take an optional callback that defaults to null.
 */
package app.survey2

import com.iteratehq.iterate.model.DismissedResults
import com.iteratehq.iterate.model.DisplayedResults
import com.iteratehq.iterate.model.EmbedContext
import com.iteratehq.iterate.model.EmbedResults
import com.iteratehq.iterate.model.Survey

public interface SurveyApi {

    public fun embed(
        embedContext: EmbedContext,
        callback: ResultCallback<EmbedResults>,
    )

    public fun displayed(
        survey: Survey,
        callback: ResultCallback<DisplayedResults>? = null,
    )

    public fun dismissed(
        survey: Survey,
        callback: ResultCallback<DismissedResults>? = null,
    )
}
