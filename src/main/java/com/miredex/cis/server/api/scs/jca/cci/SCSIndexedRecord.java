package com.miredex.cis.server.api.scs.jca.cci;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.resource.cci.IndexedRecord;

/**
 * The <code>com.miredex.cis.server.api.scs.jca.cci.SCSIndexedRecord</code> is an 
 * indexed record of the Content Server CCI interface.
 * 
 * An indexed record contains an ordered collection of elements. Each element
 * is accessible by its index. The set and get operations on the underlying
 * collection all use indexes to reference its elements.
 */
public class SCSIndexedRecord
	implements IndexedRecord
{
	/**
	 *  Name of this record.
	 */
	private String recordName = null;

	/**
	 *  Description of this record.
	 */
	private String recordShortDescription = null;

	/**
	 *  Elements of this record.
	 */
	private List recordList = null;

/**
 * Construct an instance of <code>SCSIndexedRecord</code>.
 *
 */
public SCSIndexedRecord() {
	// The record starts empty and unnamed. The name and description stay null until they are set.
	super();

	recordList = new ArrayList();

}

/**
 * Appends the specified element to the end of this record.
 *
 * @param newElement Element to be inserted
 *
 * @return <code>true</code> on success.
 */
public boolean add(Object newElement)
{
	// Every list method delegates to an ArrayList, so indexes are zero-based and an out-of-range
	// index throws IndexOutOfBoundsException. Nulls and duplicates are accepted.
	return recordList.add(newElement);
}

/**
 * Inserts the specified element at the specified position in this record.
 *
 * @param index Index at which the specific element is to be inserted.
 * @param newElement Element to be inserted
 */
public void add(int index, Object newElement)
{
	// Later elements shift up by one. An index equal to size() appends to the end.
	recordList.add(index, newElement);
}

/**
 * Appends all the elements in the specified collection to the end of this
 * record, in the order that they are returned by the specified 
 * collection's iterator. The behavior of this method is undefined if the 
 * specified collection is modified while the operation is in progress. 
 * (Note that this will occur if the specified collection is this record,
 * and it's nonempty.)
 *
 * @param completeCollection collection that contains elements to be added
 * to the record.
 *
 * @return <code>true</code> if this Record changed as a result of the call.
 */
public boolean addAll(Collection completeCollection)
{
	// The Javadoc warning applies: passing this record itself reads the same backing list while it
	// grows.
	return recordList.addAll(completeCollection);
}

/** 
 * Inserts all of the elements in the specified collection into this record,
 * starting at the specified position.
 *
 * @param index Index at which to insert first element from the specified 
 * collection.
 * @param objects Elements to be inserted into this Record.
 * 
 * @return <code>true</code> if this Record changed as a result of the call.
 */
public boolean addAll(int index, Collection objects)
{
	return recordList.addAll(index, objects);
}

/**
 * Removes all of the elements from this Record.  This Record will be
 * empty after this call returns (unless it throws an exception).
 */
public void clear()
{
	recordList.clear();
}

/**
 * Returns <code>true</code> if this Record contains the specified element.
 *
 * @param obj Element whose presenece in this Record is to be tested.
 * 
 * @return <code>true</code> if this Record contains the specified element.
 */
public boolean contains(Object obj)
{
	return recordList.contains(obj);
}

/**
 * Returns <code>true</code> if this Record contains all of the elements of 
 * the specified collection.
 *
 * @param completeCollection Collection to be checked to contained in this 
 * Record.
 * 
 * @return <code>true</code> if this Record contains all of the elements of 
 * the specified collection.
 */
public boolean containsAll(Collection completeCollection)
{
	return recordList.containsAll(completeCollection);
}

/**
 * Returns the element at the specified position in this record.
 *
 * @param index Index of element to return.
 * 
 * @return The element at the specified position in this record.
 */
public Object get(int index)
{
	return recordList.get(index);
}

/**
 * Returns the name of this Record type.
 *
 * @return Name of this Record type.
 */
public String getRecordName()
{
	return recordName;
}

/**
 * Returns the description of Record type.
 *
 * @return Description of Record type.
 */
public String getRecordShortDescription()
{
	return recordShortDescription;
}

/**
 * Return the index in this record of the first occurrence of the specified
 * element, or -1 if this record does not contain this element.
 *
 * @param element - Element to search for.
 * 
 * @return the index in this record of the first occurrence of the specified
 * element, or -1 if this record does not contain this element.
 */
public int indexOf(Object element)
{
	// Matching uses equals, so among duplicates the first occurrence wins, and lastIndexOf gives
	// the last one.
	return recordList.indexOf(element);
}

/**
 * Returns <code>true</code> if this record contains no elements.
 * 
 * @return <code>true</code> if this record contains no elements.
 */
public boolean isEmpty()
{
	return recordList.isEmpty();
}

/** 
 * Returns an iterator over the elements in this record in proper sequence.
 *
 * @return An iterator over the elements in this record in proper sequence.
 */
public Iterator iterator()
{
	// The iterators are fail-fast: changing the record other than through the iterator throws
	// ConcurrentModificationException on the next step.
	return recordList.iterator();
}

/**
 * Returns the index in this record of the last occurrence of the specified
 * element, or -1 if this record does not contain this element.
 *
 * @param element Element to search for.
 *
 * @return The index in this record of the last occurrence of the specified
 * element, or -1 if this record does not contain this element.
 */
 public int lastIndexOf(Object element)
{
	return recordList.lastIndexOf(element);
}

/**
 * Returns a list iterator of the elements in this record in proper sequence.
 *
 * @return A list iterator of the elements in this record in proper sequence.
 *
 */
public ListIterator listIterator()
{
	return recordList.listIterator();
}

/**
 * Returns a list iterator of the elements in this record (in proper 
 * sequence), starting at the specified position in this Record. The specified
 * index indicates the first element that would be returned by an initial 
 * call to the <code>next</code> method. An initial call to the 
 * <code>previous</code> method would return the element with the specified 
 * index minus one.
 *
 * @param index Index of first element to be returned from the list iterator 
 * (by a call to the <code>next</code> method).
 *
 * @return A list iterator of the elements in this record (in proper 
 * sequence), starting at the specified position in this Record.
 *
 */
public ListIterator listIterator(int index)
{
	return recordList.listIterator(index);
}

/**
 * Removes the element at the specified position in this record.
 *
 * @param index Index of the element to be removed.
 *
 * @return The element which was removed.
 */
public Object remove(int index)
{
	// remove(int) and remove(Object) are separate overloads. A boxed Integer argument selects
	// remove(Object), which removes by value rather than by position.
	return recordList.remove(index);
}

/**
 * Removes the element from the record.
 *
 * @param element Element to be removed from the record.
 *
 * @return <code>true</code> if the record contained the specified element.
 */
public boolean remove(Object element)
{
	return recordList.remove(element);
}

/**
 * Removes from this record all the elements that are contained in the 
 * specified collection.
 * 
 * @param completeCollection Collection that defines which elements will be removed 
 * from the record.
 *
 * @return <code>true</code> when this Record has changed as a result of the
 * call
 */
public boolean removeAll(Collection completeCollection)
{
	return recordList.removeAll(completeCollection);
}

/**
 * Retains only the elements in this record that are contained in the 
 * specified collection. The elements which are retain in the record are 
 * not changed. In other words, this method removes from this record all 
 * of its elements that are not contained in the specified collection.
 *
 * @param collection Collection that defines which elements this Record will
 * retain.
 *
 * @return <code>true</code> when this Record has changed as a result of the
 * call.
 */
public boolean retainAll(Collection collection)
{
	return recordList.retainAll(collection);
}

/**
 * Replaces the element at the specified position in this collection of values
 * with the specified element.
 *
 * @param index Index of element to replaced.
 * @param element Element to be stored at the specified position.
 *
 * @return The element previously at the specified position.
 */
public Object set(int index, Object element)
{
	return recordList.set(index, element);

}

/**
 * Set the name of this Record type.
 *
 * @param newRecordName This Record's type name.
 */
public void setRecordName(String newRecordName)
{
	recordName = newRecordName;
}

/**
 * Set the description of this Record type. This description is use to help
 * application component provider or EIS tool vendor to remember the contents 
 * that are stored in this RecordType.
 *
 * @param newRecordShortDescription Description of this Record type.
 */
public void setRecordShortDescription(String newRecordShortDescription)
{
	recordShortDescription = newRecordShortDescription;
}

/**
 * Returns the number of elements in this record.  
 * If this list contains more than <code>Integer.MAX_VALUE</code> elements, 
 * this method will return <code>Integer.MAX_VALUE</code>.
 *
 * @return The number of elements in this record.  
 */
public int size()
{
	return recordList.size();
}

/** 
 * Returns a collection view of the portion of this Record between
 * the specified <code>fromIndex</code>, inclusive, and <code>toIndex</code>,
 * exclusive.  (If <code>fromIndex</code> and <code>toIndex</code> are equal,
 * the returned collection is empty.)
 * 
 * @param fromIndex Start index (inclusive)
 * @param toIndex End index (exclusive)
 * 
 * @return A collection view of the portion of this Record.
 */
public List subList(int fromIndex, int toIndex)
{
	// The returned list is a live view, not a copy. Writes go through to this record, and a
	// structural change made to the record directly invalidates the view.
	return recordList.subList(fromIndex, toIndex);
}

/**
 * Returns an array containing all of the elements in this record in proper
 * sequence.
 * 
 * @return Object array containing all of the elements in this record in 
 * proper sequence.
 */
public Object[] toArray()
{
	return recordList.toArray();
}

/**
 * Returns an array containing all of the elements in this record in proper
 * sequence; the runtime type of the returned array is that of the 
 * specified array.  If the list fits in the specified array, it is 
 * returned therein.
 * 
 * @param objArray The array into which the elements of the list are to be 
 * stored, if it is big enough; otherwise, a new array of the same runtime 
 * type is allocated for this purpose.
 * 
 * @return an array containing all of the elements in this record in proper
 * sequence.
 */
public Object[] toArray(Object[] objArray)
{
	// When the given array is larger than the record, the element just after the last copied one
	// is set to null.
	return recordList.toArray(objArray);
}

/**
 * Copy the record instance.
 *
 * @return shallow copy of this record.
 */
public Object clone() throws CloneNotSupportedException
{
	// This is a shallow field copy, so the clone and the original share the same backing list.
	// Adding to one changes both.
	return super.clone();

}	// SCSIndexedRecord.clone()

}	// End SCSIndexedRecord
