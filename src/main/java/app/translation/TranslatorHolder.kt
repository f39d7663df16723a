package app.translation

import typesys.factories.Translator

/**
 * Wrapper around the list of available [Translator]s.
 */
class TranslatorHolder(val translators: List<Translator>)
