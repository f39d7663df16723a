/*
 * Holds a ProgramProviders receiver; each invoke() calls ProgramProviders.provideCategories on it
 * and returns the result as Object.
 */
package app.di.providers;

class ProvideCategoriesInvoker implements Pf.a_2 {
  private final ProviderModule.ProgramProviders receiver;

  public ProvideCategoriesInvoker(ProviderModule.ProgramProviders receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ProviderModule.ProgramProviders.provideCategories(receiver);
  }
}
