package net.telvevio.xiaobihuan.modules.vinsearch.bean;

public class SubFilterDialogAdapterBean {
}
