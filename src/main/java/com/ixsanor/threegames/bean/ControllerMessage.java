/*
 * Carries the outcome of a controller call back to its caller as an integer code, a text message
 * and an optional typed payload. The constructor is private, so instances come only from the
 * nested Builder or the getSimpleMessage shortcuts. The controllers build them from server
 * replies, and readers use isSuccess, getMessage and getObject.
 */
package com.ixsanor.threegames.bean;

public class ControllerMessage<T> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_FAILED = 500;

    /**
     * Starts as an empty string so readers get text even when no message was set, but msg(null)
     * still replaces it with null.
     */
    private String message = "";
    /**
     * Defaults to 0, which is neither CODE_SUCCESS nor CODE_FAILED, so isSuccess stays false until
     * a Builder sets the code.
     */
    private int code;
    private T object;

    private ControllerMessage(){

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean isSuccess(){
        return code == CODE_SUCCESS;
    }

    public static <T> ControllerMessage<T> getSimpleMessage(boolean success){
        return new Builder<T>().setSuccess(success).build();
    }

    public static <T> ControllerMessage<T> getSimpleMessage(boolean success, String msg){
        return new Builder<T>().setSuccess(success).msg(msg).build();
    }

    public static <T> ControllerMessage<T> getSimpleMessage(boolean success, String msg, T o){
        return new Builder<T>().setSuccess(success).msg(msg).obj(o).build();
    }

    public static class Builder<T>{

        /**
         * Each Builder has one instance, and build returns that same object every time, so Builder
         * calls made after build still change a message that was already handed out.
         */
        private ControllerMessage<T> result = new ControllerMessage<>();

        public Builder(){
        }

        public ControllerMessage<T> build(){
            return result;
        }

        public Builder<T> setSuccess(boolean success){
            result.setCode(success ? CODE_SUCCESS : CODE_FAILED);
            return this;
        }

        public Builder<T> success(){
            result.setCode(CODE_SUCCESS);
            return this;
        }

        public Builder<T> success(String msg){
            msg(msg);
            result.setCode(CODE_SUCCESS);
            return this;
        }

        public Builder<T> failed(){
            result.setCode(CODE_FAILED);
            return this;
        }

        public Builder<T> failed(String msg){
            msg(msg);
            result.setCode(CODE_FAILED);
            return this;
        }

        public Builder<T> msg(String msg){
            result.setMessage(msg);
            return this;
        }

        public Builder<T> obj(T obj){
            result.setObject(obj);
            return this;
        }

    }
}
