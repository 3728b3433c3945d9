/*
 * Holds objects last in, first out in a linked chain behind a sentinel: push inserts right after
 * first, pop turns the popped entry into the new sentinel, and last marks the oldest entry. The
 * next cursor enumerates newest to oldest without removing anything; restore rewinds it.
 */
package common;

import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class StackLIFO implements Enumeration{
	
	private class StackEntry{
		Object element = null;
		StackEntry next = null;
	}
	
	private StackEntry first = new StackEntry();
	private StackEntry last = first;
	private StackEntry next = first;
	
	public boolean empty(){
		if(first == last)
			return true;
		else
			return false;
	}

	public boolean hasMoreElements(){
		if(next != last)
			return true;
		else
			return false;
	}
	
	public synchronized Object nextElement(){
		if(next == last)
			throw new NoSuchElementException("StackLIFO");

		next = next.next;
		return next.element;
	}

	public synchronized Object pop(){
		if(empty()) throw new EmptyStackException();

		// Keeps the cursor on the sentinel when the old sentinel is dropped.
		if(next == first) next = first.next;

		first = first.next;
		Object element = first.element;
		first.element = null;	// serve per far lavorare meglio il GC

		return element;
	}

	public Object push(Object arg){
		StackEntry newLast = new StackEntry();
		newLast.element = arg;
		newLast.next = first.next;
		first.next = newLast;
		if(last == first) last = newLast;
		return arg;
	}

	public synchronized void restore(){
		next = first;
	}
}
