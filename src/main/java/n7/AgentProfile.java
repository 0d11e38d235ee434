/*
 * Keeps the signed-in agent's account, contact, company, session and balance data as plain mutable
 * fields behind one lazily created shared instance. Because getInstance always hands out that same
 * object, a setter called on it changes what every later reader sees. No field is checked or
 * derived. The numeric fields start at zero and the rest at null until set. The class also keeps
 * Java's default public constructor, so separate instances can exist beside the shared one.
 */
package n7;

/**
 * The signed-in sales agent. The screens read the shared instance and copy it field by field into
 * a new one for each order they create.
 */
public class AgentProfile {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AgentProfile instance;

    /**
     * Read by both getId and getAgentId, so setting it changes both results.
     */
    private String id;
    private String name;
    private String phone;
    private long lastUpdate;
    private String email;
    private String address;
    private String city;
    private String region;
    private String token;
    private double balance;
    private String status;
    private String company;
    private String shop;
    private String login;
    private String password;
    private String role;

    public static AgentProfile getInstance() {
        // The first call creates an empty profile. Every later call returns that same object with
        // whatever has been set on it since.
        if (instance == null) {
            instance = new AgentProfile();
        }
        return instance;
    }

    /** The id the agent's orders are listed under: the agent's id. */
    public String getAgentId() {
        return id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
