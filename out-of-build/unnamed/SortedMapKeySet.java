/*
 * Sorted set view over the keys of a SortedMap. Ordering queries delegate to the map's key
 * methods, and each range view wraps the matching headMap, subMap or tailMap in a new view that
 * shares the same owner.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapKeySet extends MapKeySet implements SortedSet {
   /**
    * Kept so that range views are built with the same owner as this set.
    */
   public final BackingMapOwner parent;

   /**
    * Constructs a sorted set view backed by the given sorted map.
    */
   public SortedMapKeySet(BackingMapOwner owner, SortedMap map) {
      super(owner, map);
      this.parent = owner;
   }

   @Override
   public final Comparator comparator() {
      return this.getSortedMap().comparator();
   }

   /**
    * Returns the backing sorted map.
    */
   public SortedMap getSortedMap() {
      return (SortedMap)super.map;
   }

   @Override
   public final Object first() {
      // On an empty map, first and last follow the SortedMap contract and throw
      // NoSuchElementException.
      return this.getSortedMap().firstKey();
   }

   @Override
   public SortedSet headSet(Object toElement) {
      // Follows the map's range rules: headSet excludes toElement, and subSet includes fromElement
      // but excludes toElement.
      return new SortedMapKeySet(this.parent, this.getSortedMap().headMap(toElement));
   }

   @Override
   public final Object last() {
      return this.getSortedMap().lastKey();
   }

   @Override
   public SortedSet subSet(Object fromElement, Object toElement) {
      return new SortedMapKeySet(this.parent, this.getSortedMap().subMap(fromElement, toElement));
   }

   @Override
   public SortedSet tailSet(Object fromElement) {
      return new SortedMapKeySet(this.parent, this.getSortedMap().tailMap(fromElement));
   }
}
