package app.util2;

import android.util.SparseArray;

import android.util.Pair;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Various utilities to create Map, Lists, Arrays or compare elements
 */
public class CollectionUtils {


    public static <C> List<C> sparseToList(SparseArray<C> sparseArray) {
        // A null input gives null rather than an empty list; values keep the SparseArray's key
        // order.
        if (sparseArray == null) return null;
        List<C> arrayList = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++)
            arrayList.add(sparseArray.valueAt(i));
        return arrayList;
    }

    public static <T> String join(List<T> elements) {
        final StringBuilder builder = new StringBuilder();
        if (!isNullOrEmpty(elements)) {
            for (T element : elements) {
                builder.append(element).append(",");
            }
        }

        // Strips the trailing comma, so [a,b] gives "a,b" and an empty or null list gives "".
        return builder.length() > 1
                ? builder.substring(0, builder.length() - 1)
                : builder.toString();
    }

    /**
     * Collects the remaining elements of an iterator into a new list
     */
    public static <E> ArrayList<E> toArrayList(Iterator<? extends E> iterator) {
        final ArrayList<E> list = new ArrayList<E>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    @SafeVarargs
    public static <K, V> Map<K, V> entriesToMap(Pair<K, V>... entries) {
        final Map<K, V> map = new HashMap<>();
        for (Pair<K, V> entry : entries) {
            map.put(entry.first, entry.second);
        }
        return map;
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return null == collection || collection.isEmpty();
    }

    public static <T> boolean hasSameElements(List<T> list, List<T> others) {
        final ArrayList<T> listCpy = new ArrayList<>(list);
        final ArrayList<T> otherCpy = new ArrayList<>(others);
        // Sorts both copies by hash code so that order does not matter before equals; null
        // elements throw here.
        Comparator<T> comparator = new Comparator<T>() {

            @Override
            public int compare(T item, T item2) {
                // Compares hash codes without subtraction, so large values of opposite sign
                // keep a consistent order.
                return Integer.compare(item.hashCode(), item2.hashCode());
            }
        };
        Collections.sort(listCpy, comparator);
        Collections.sort(otherCpy, comparator);
        return listCpy.equals(otherCpy);
    }

    public static <T> T[] copyOf(T[] original, int newLength) {
        return (T[]) copyArrayOf(original, newLength, original.getClass());
    }

    /// Copies into a new array of the given array type and length
    private static <T, U> T[] copyArrayOf(U[] original, int newLength, Class<? extends T[]> newType) {
        // A plain Object[] is made directly; other types use reflection on the component type.
        Object[] copy = (Object[].class.equals(newType))
          ? new Object[newLength]
          : (T[]) Array.newInstance(newType.getComponentType(), newLength);
        // Copies only as many elements as fit; a longer result is padded with nulls.
        System.arraycopy(original, 0, copy, 0,
                Math.min(original.length, newLength));
        return (T[]) copy;
    }

    /**
     * Create a symmetric difference between two lists.
     * Symmetric difference is every element not in common between the two lists (using java equals)
     *
     * @param list  a list
     * @param list1 the other list
     * @param <T>   the type of elements
     * @return the symmetric difference
     */
    public static <T> List<T> symmetricDifference(List<T> list, List<T> list1) {
        // Joins both lists, then removes everything also found in the first list's intersection
        // with the second. For [1,2] and [2,3] this gives [1,3].
        List<T> result = new ArrayList<>(list);
        result.addAll(list1);
        List<T> temp = new ArrayList<>(list);
        temp.retainAll(list1);
        result.removeAll(temp);
        return result;
    }

}
