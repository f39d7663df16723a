/*
 * Holds a ChannelModule, and whenever invoke() runs it returns ChannelModule.provideChannelList
 * for it.
 */
package app.di.providers;

class ChannelListInvoker implements Pf.a_2 {
  private final ChannelModule receiver;

  public ChannelListInvoker(ChannelModule receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ChannelModule.provideChannelList(receiver);
  }
}
