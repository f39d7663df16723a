package adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/** One view type of a delegating list adapter: AdapterDelegates' own delegate. */
typealias ListItemDelegateAdapter<T> = AdapterDelegate<T>
