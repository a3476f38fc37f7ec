/*
 * Holds a node's communication record (user, mode, endpoint and password) and marshals it to and
 * from Ice streams. Fields are written and read in a fixed order, user, mode, endpoint, password,
 * which both sides must share. Value equality and hashing cover all four fields. The static
 * helpers turn a null record into a default one on write and reuse or create an instance on read.
 */
package com.cydenix.jugo.slice.common;

import IceInternal.BasicStream;
import IceInternal.HashUtil;

import java.io.Serializable;

public class NodeCommunicateInfo implements Cloneable, java.io.Serializable
{
public String user;

public NodeCommunicateMode mode;

public String endpoint;

public String password;

public String getUser(){return this.user;}
public void setUser(String _user){this.user=_user;}

public NodeCommunicateMode getMode(){return this.mode;}
public void setMode(NodeCommunicateMode _mode){this.mode=_mode;}

public String getEndpoint(){return this.endpoint;}
public void setEndpoint(String _endpoint){this.endpoint=_endpoint;}

public String getPassword(){return this.password;}
public void setPassword(String _password){this.password=_password;}

/**
 * Defaults give non-null strings and CALLBACK mode, so a default-built record marshals without
 * null checks.
 */
public NodeCommunicateInfo()
{
    this.user = "";
    this.mode = NodeCommunicateMode.CALLBACK;
    this.endpoint = "";
    this.password = "";
}

public NodeCommunicateInfo(String user, NodeCommunicateMode mode, String endpoint, String password)
{
    this.user = user;
    this.mode = mode;
    this.endpoint = endpoint;
    this.password = password;
}

public boolean
equals(java.lang.Object rhs)
{
    if(this == rhs)
    {
        return true;
    }
    NodeCommunicateInfo _r = null;
    if(rhs instanceof NodeCommunicateInfo)
    {
        _r = (NodeCommunicateInfo)rhs;
    }

    if(_r != null)
    {
        // The same reference, including both null, counts as equal; otherwise both must be
        // non-null and equal.
        if(user != _r.user)
        {
            if(user == null || _r.user == null || !user.equals(_r.user))
            {
                return false;
            }
        }
        if(mode != _r.mode)
        {
            if(mode == null || _r.mode == null || !mode.equals(_r.mode))
            {
                return false;
            }
        }
        if(endpoint != _r.endpoint)
        {
            if(endpoint == null || _r.endpoint == null || !endpoint.equals(_r.endpoint))
            {
                return false;
            }
        }
        if(password != _r.password)
        {
            if(password == null || _r.password == null || !password.equals(_r.password))
            {
                return false;
            }
        }

        return true;
    }

    return false;
}

/**
 * Starts at 5381, then mixes in the type id and each field in declaration order, so records that
 * are equal by equals hash alike.
 */
public int
hashCode()
{
    int __h = 5381;
    __h = IceInternal.HashUtil.hashAdd(__h, "::common::NodeCommunicateInfo");
    __h = IceInternal.HashUtil.hashAdd(__h, user);
    __h = IceInternal.HashUtil.hashAdd(__h, mode);
    __h = IceInternal.HashUtil.hashAdd(__h, endpoint);
    __h = IceInternal.HashUtil.hashAdd(__h, password);
    return __h;
}

public NodeCommunicateInfo
clone()
{
    NodeCommunicateInfo c = null;
    try
    {
        // Object.clone copies field references; the strings and enum are immutable, so setting a
        // field on the copy leaves the original unchanged.
        c = (NodeCommunicateInfo)super.clone();
    }
    catch(CloneNotSupportedException ex)
    {
        assert false; // impossible
    }
    return c;
}

public void
__write(IceInternal.BasicStream __os)
{
    __os.writeString(this.user);
    NodeCommunicateMode.__write(__os, this.mode);
    __os.writeString(this.endpoint);
    __os.writeString(this.password);
}

/**
 * Must read in the same order __write writes, or fields land in the wrong places.
 */
public void
__read(IceInternal.BasicStream __is)
{
    this.user = __is.readString();
    this.mode = NodeCommunicateMode.__read(__is);
    this.endpoint = __is.readString();
    this.password = __is.readString();
}

public static void
__write(IceInternal.BasicStream __os, NodeCommunicateInfo __v)
{
    if(__v == null)
    {
        // A null record is written as the shared default instance, so the reader gets a default
        // record, not null.
        __nullMarshalValue.__write(__os);
    }
    else
    {
        __v.__write(__os);
    }
}

public static NodeCommunicateInfo
__read(IceInternal.BasicStream __is, NodeCommunicateInfo __v)
{
    if(__v == null)
    {
        // With no instance supplied a new one is made; otherwise the given one is overwritten and
        // returned.
        __v = new NodeCommunicateInfo();
    }
    __v.__read(__is);
    return __v;
}

private static final NodeCommunicateInfo __nullMarshalValue = new NodeCommunicateInfo();

/** @hidden
  * Explicit serialVersionUID for interoperability */
public static final long serialVersionUID = 907108875L;
}
