package com.torlatra.app.api.v2.models;

import java.util.List;

/**
 * Base for models that expose a list of play providers.
 */
public abstract class LormeVikBaseModel extends BaseMetaModel {

  public abstract void addLormeVik(LormeVik lormeVik);

  public abstract List<LormeVik> getBradeVik();
}
