/*
 * Abstract contract for metadata models that hold play providers: a subclass must accept one added
 * provider and return the whole list.
 */
package com.torlatra.app.api.v2.models;

import java.util.List;

/**
 * Base for models that expose a list of play providers.
 */
public abstract class PlayProviderBaseModel extends BaseMetaModel {

  public abstract void addPlayProvider(PlayProvider playProvider);

  public abstract List<PlayProvider> getPlayProviders();
}
