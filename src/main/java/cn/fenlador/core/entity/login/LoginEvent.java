/*
 * Event object that carries a login action name plus flags for device conflict, account removal
 * and login success.
 */
package cn.fenlador.core.entity.login;

/**
 * 登录事件
 */
public class LoginEvent {

    private boolean isConflicted = false; //是否与其他设备发生冲突
    private boolean isRemoved = false;  //账号是否被移除
    private boolean isLoginSuccess = false;
    private String action;

    /**
     * All flags start false. The constructors set only conflict and removal, so login success must
     * be set afterwards through setLoginSuccess.
     */
    public LoginEvent(String action) {
        this.action = action;
    }

    public LoginEvent(String action, boolean isConflicted) {
        this.action = action;
        this.isConflicted = isConflicted;
    }

    public LoginEvent(String action, boolean isConflicted, boolean isRemoved) {
        this.action = action;
        this.isConflicted = isConflicted;
        this.isRemoved = isRemoved;
    }

    public String getAction() {
        return action;
    }

    public boolean getIsConflicted() {
        return isConflicted;
    }
    
    public boolean getIsRemoved() {
        return isRemoved;
    }

    public boolean getIsLoginSuccess() {
        return isLoginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }
}
