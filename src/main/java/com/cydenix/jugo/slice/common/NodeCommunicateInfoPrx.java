package com.cydenix.jugo.slice.common;

import Ice.ObjectPrx;

/**
 * Remote object interface
 * 该对象定义普通节点的通讯信息，包含节点内部用户user，节点运行模式mode，节点的通信地址endpoint
 * 密码password用作转发服务访问鉴权
 * 其中endpoint属性必须提供节点详细ip和端口，eg. tcp -h 172.21.1.94 -p 10001 -t 300000
 */
public interface NodeCommunicateInfoPrx extends Ice.ObjectPrx
{
}
