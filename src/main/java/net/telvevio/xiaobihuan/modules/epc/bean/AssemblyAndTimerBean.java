/*
 * Holds one assembly entry and its nested sub-entries as plain string fields with getters and
 * setters, with no logic of its own. Both classes implement Serializable; the nested one must,
 * because the outer object's sub_list holds its instances when the outer object is serialized.
 * Neither declares serialVersionUID, so the runtime derives one from the class shape, and adding
 * or renaming fields changes it. Each class keeps its own AssemblyORTimer value, which starts as
 * "0".
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.io.Serializable;
import java.util.List;

public class AssemblyAndTimerBean implements Serializable {
    private String assembly;
    private String assembly_enable;//组件对应的替换标识

    private String timer_assembly_id;

    /**
     * Null until set; getSub_list returns this same list, so changes made through it change this
     * bean.
     */
    private List<SubListBean> sub_list;
    private String type;
    //默认值 0
    private String AssemblyORTimer = "0";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAssemblyORTimer() {
        return AssemblyORTimer;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare assignment reaches the
     * field without this.
     */
    public void setAssemblyORTimer(String assemblyORTimer) {
        AssemblyORTimer = assemblyORTimer;
    }

    public String getAssembly() {
        return assembly;
    }

    public void setAssembly(String assembly) {
        this.assembly = assembly;
    }

    public String getTimer_assembly_id() {
        return timer_assembly_id;
    }

    public void setTimer_assembly_id(String timer_assembly_id) {
        this.timer_assembly_id = timer_assembly_id;
    }

    public String getAssembly_enable() {
        return assembly_enable;
    }

    public void setAssembly_enable(String assembly_enable) {
        this.assembly_enable = assembly_enable;
    }

    public List<SubListBean> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<SubListBean> sub_list) {
        this.sub_list = sub_list;
    }

    /**
     * Repeats the parent's assembly, enable and timer id fields and adds sub-assembly
     * counterparts; nothing here ties them to the parent's values, so the two can differ.
     */
    public static class SubListBean implements Serializable {
        private String tid;
        private String assembly;
        private String assembly_enable;
        //sub_assembly & timer_sub_assembly
        private String sub_assembly;
        private String sub_assembly_enable;
        private String timer_assembly_id;
        private String timer_sub_assembly_id;

        /**
         * Separate from the outer bean's field of the same name; a caller that never sets it reads
         * "0", not null.
         */
        private String AssemblyORTimer = "0";

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getAssemblyORTimer() {
            return AssemblyORTimer;
        }

        public void setAssemblyORTimer(String assemblyORTimer) {
            AssemblyORTimer = assemblyORTimer;
        }

        public String getAssembly() {
            return assembly;
        }

        public void setAssembly(String assembly) {
            this.assembly = assembly;
        }

        public String getAssembly_enable() {
            return assembly_enable;
        }

        public void setAssembly_enable(String assembly_enable) {
            this.assembly_enable = assembly_enable;
        }

        public String getSub_assembly() {
            return sub_assembly;
        }

        public void setSub_assembly(String sub_assembly) {
            this.sub_assembly = sub_assembly;
        }

        public String getSub_assembly_enable() {
            return sub_assembly_enable;
        }

        public void setSub_assembly_enable(String sub_assembly_enable) {
            this.sub_assembly_enable = sub_assembly_enable;
        }


        public String getTimer_assembly_id() {
            return timer_assembly_id;
        }

        public void setTimer_assembly_id(String timer_assembly_id) {
            this.timer_assembly_id = timer_assembly_id;
        }

        public String getTimer_sub_assembly_id() {
            return timer_sub_assembly_id;
        }

        public void setTimer_sub_assembly_id(String timer_sub_assembly_id) {
            this.timer_sub_assembly_id = timer_sub_assembly_id;
        }
    }
}
