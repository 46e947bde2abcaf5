/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

/**
 * A bean instance as the container tracks it. The generated homes only pass it, always null, to
 * EJSHome.createFailure; the stand-in tracks nothing.
 */
public class BeanO
{
}
