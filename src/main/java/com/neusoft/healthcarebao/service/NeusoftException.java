/*
 * Base checked exception with no-argument, message and cause constructors, extended by the network
 * exception.
 */
package com.neusoft.healthcarebao.service;

public class NeusoftException extends Exception {

    private static final long serialVersionUID = 1L;


    public NeusoftException() {
        super();
    }

    public NeusoftException(String msg) {
        super(msg);
    }


    public NeusoftException(Exception e) {
        super(e);
    }

}
