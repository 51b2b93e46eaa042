package net.telvevio.xiaobihuan.common.entity;

public class HelpEntity {
    private String help_list;

    public String getHelp_list() {
        return help_list;
    }
}
